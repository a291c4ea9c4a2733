package image

import android.net.Uri
import com.facebook.imagepipeline.request.ImageRequestBuilder

/** Fresco image requests from a URI. */
object ImageRequestFactory {
    fun fromUri(uri: Uri): ImageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
}
