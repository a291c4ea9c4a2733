/*
 * A plain stand-in for the Google Maps renderer (the map module of Google Play services, which no machine here has).
 * It draws nothing. The MapView shadow hands out a GoogleMap built with the served API's public constructor on a
 * delegate that keeps what the code does to the map: markers with their positions and titles, the camera's target
 * and zoom, the listeners and settings. Marker clicks and camera idles go to the listeners; a camera move ends with
 * an idle, as on the real map. Applied with @Config(shadows = [StandInMapView::class]), like pusher.PlayServicesInstalled.
 */
package maprenderer

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/** The map view: no renderer to start or draw; getMapAsync hands its one map to the callback on the main looper. */
@Implements(MapView::class)
class StandInMapView : ShadowViewGroup() {
    @RealObject
    private lateinit var view: MapView

    val map by lazy { StandInMap(view.context) }
    private val googleMap by lazy { GoogleMap(map.delegate) }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        CameraUpdateFactory.zza(cameraUpdates)
        BitmapDescriptorFactory.zza(icons)
        Handler(Looper.getMainLooper()).post { callback.onMapReady(googleMap) }
    }

    @Implementation fun onCreate(state: Bundle?) = Unit
    @Implementation fun onStart() = Unit
    @Implementation fun onResume() = Unit
    @Implementation fun onPause() = Unit
    @Implementation fun onStop() = Unit
    @Implementation fun onDestroy() = Unit
    @Implementation fun onLowMemory() = Unit
    @Implementation fun onSaveInstanceState(state: Bundle) = Unit
}

/** A camera update is the change it makes to the camera. */
private val cameraUpdates: ICameraUpdateFactoryDelegate = answering { name, args ->
    when (name) {
        "newLatLngZoom" -> ObjectWrapper.wrap { _: CameraPosition -> CameraPosition(args[0] as LatLng, args[1] as Float, 0f, 0f) }
        else -> throw UnsupportedOperationException("CameraUpdateFactory.$name")
    }
}

/** An icon is kept as what was asked for: the factory's call and its arguments. */
private val icons: zzi = answering { name, args -> ObjectWrapper.wrap(listOf(name) + args) }

class StandInMap(private val context: Context) {
    /** A marker as the code left it. */
    inner class Pin(val id: String, options: MarkerOptions) {
        var position: LatLng = options.position
        var title: String? = options.title
        var snippet: String? = options.snippet
        var icon: Any? = options.icon?.let { ObjectWrapper.unwrap(it.zza()) }
        var zIndex = options.zIndex
        var visible = options.isVisible
        var infoWindowShown = false

        // Marker's calls, by the served API's member names.
        val delegate: zzah = answering { name, args ->
            when (name) {
                "zzk" -> id
                "zzg" -> id.hashCode()
                "zzE" -> (args[0] as zzah).zzk() == id
                "zzj" -> position
                "zzw" -> { position = args[0] as LatLng }
                "zzm" -> title
                "zzA" -> { title = args[0] as String? }
                "zzl" -> snippet
                "zzy" -> { snippet = args[0] as String? }
                "zzt" -> { icon = ObjectWrapper.unwrap(args[0] as IObjectWrapper) }
                "zzf" -> zIndex
                "zzC" -> { zIndex = args[0] as Float }
                "zzI" -> visible
                "zzB" -> { visible = args[0] as Boolean }
                "zzH" -> infoWindowShown
                "zzD" -> { infoWindowShown = true }
                "zzn" -> { infoWindowShown = false }
                "zzo" -> markers.remove(id)
                else -> null
            }
        }
    }

    /** The markers on the map, in the order added. */
    val markers = LinkedHashMap<String, Pin>()
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    /** The listeners set, by their setter's name (setOnMarkerClickListener...). */
    val listeners = HashMap<String, Any>()
    /** Other values set, by their setter's name (setMinZoomPreference, setMyLocationEnabled...). */
    val settings = HashMap<String, Any?>()
    private var added = 0

    private val projection: IProjectionDelegate = answering { name, _ -> if (name == "getVisibleRegion") visibleRegion() else null }
    private val uiSettings: IUiSettingsDelegate = answering { name, args -> keep(name, args) }

    val delegate: IGoogleMapDelegate = answering { name, args ->
        when (name) {
            "addMarker" -> Pin("m${added++}", args[0] as MarkerOptions).also { markers[it.id] = it }.delegate
            "clear" -> markers.clear()
            "getCameraPosition" -> camera
            "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" ->
                move(args[0] as IObjectWrapper)
            "getProjection" -> projection
            "getUiSettings" -> uiSettings
            "getMinZoomLevel" -> 2f
            "getMaxZoomLevel" -> 21f
            else -> if (name.startsWith("setOn") || name == "setInfoWindowAdapter") {
                if (args[0] == null) listeners.remove(name) else listeners.put(name, args[0]!!)
            } else keep(name, args)
        }
    }

    /** A tap on the marker at [position]; unconsumed, the map shows its info window and centres on it. */
    fun clickMarker(position: LatLng): Boolean {
        val pin = markers.values.first { it.position == position }
        if ((listeners["setOnMarkerClickListener"] as zzav?)?.zzb(pin.delegate) == true) return true
        pin.infoWindowShown = true
        move(ObjectWrapper.wrap { c: CameraPosition -> CameraPosition(pin.position, c.zoom, c.tilt, c.bearing) })
        return false
    }

    /** The camera has stopped moving. */
    fun cameraIdle() {
        (listeners["setOnCameraIdleListener"] as zzp?)?.zzb()
    }

    private var settling = false

    @Suppress("UNCHECKED_CAST")
    private fun move(update: IObjectWrapper) {
        val next = (ObjectWrapper.unwrap(update) as (CameraPosition) -> CameraPosition)(camera)
        val zoom = next.zoom.coerceIn(settings["setMinZoomPreference"] as Float? ?: 2f, settings["setMaxZoomPreference"] as Float? ?: 21f)
        camera = CameraPosition(next.target, zoom, next.tilt, next.bearing)
        // Moves made in one main-thread turn settle together: one idle for them.
        if (!settling) Handler(Looper.getMainLooper()).post { settling = false; cameraIdle() }.also { settling = true }
    }

    private fun keep(name: String, args: Array<out Any?>): Any? = when {
        name.startsWith("set") -> true.also { settings[name] = args.singleOrNull() ?: args.toList() }
        name.startsWith("is") -> settings["set" + name.removePrefix("is")] ?: false
        else -> null
    }

    /** What a screen-sized view shows around the camera's target (Web Mercator, 256 dp tiles). */
    private fun visibleRegion(): VisibleRegion {
        val world = 256.0 * 2.0.pow(camera.zoom.toDouble())
        val halfWidth = context.resources.configuration.screenWidthDp / 2.0 / world
        val halfHeight = context.resources.configuration.screenHeightDp / 2.0 / world
        val x = (camera.target.longitude + 180.0) / 360.0
        val y = 0.5 - ln(tan(PI / 4 + Math.toRadians(camera.target.latitude) / 2)) / (2 * PI)
        fun at(dx: Double, dy: Double) = LatLng(Math.toDegrees(2 * atan(exp((0.5 - y - dy) * 2 * PI)) - PI / 2), (x + dx) * 360.0 - 180.0)
        val southWest = at(-halfWidth, halfHeight)
        val northEast = at(halfWidth, -halfHeight)
        return VisibleRegion(southWest, at(halfWidth, halfHeight), at(-halfWidth, -halfHeight), northEast, LatLngBounds(southWest, northEast))
    }
}

/** An implementation of the interface [T] whose calls go to [answer] by name; unanswered calls return zero or null. */
private inline fun <reified T> answering(crossinline answer: (String, Array<out Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when {
            method.declaringClass == Any::class.java -> when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> T::class.java.simpleName
            }
            else -> answer(method.name, args ?: emptyArray()).takeUnless { it == Unit } ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                else -> null
            }
        }
    } as T
