package graphics

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipeline

/** What a new drawee controller builder starts from: Fresco's image pipeline (Fresco must be initialised). */
object ControllerDefaults {
    class Supplier(val context: Context?, val controllerFactory: Any?, val imagePipeline: ImagePipeline)

    val supplier: Supplier
        get() = Supplier(null, null, Fresco.getImagePipeline())
}
