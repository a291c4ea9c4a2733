package graphics

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.request.ImageRequest

/** A drawee controller for one image request, built through Fresco's pipeline controller builder. */
class ControllerBuilder(
    context: Context?,
    controllerFactory: Any?,
    imagePipeline: ImagePipeline?,
    listeners: Set<Any>?,
    listeners2: Set<Any>?
) {
    var oldController: DraweeController? = null
    var imageRequest: ImageRequest? = null
    var autoPlayAnimations = false

    fun build(): DraweeController = Fresco.newDraweeControllerBuilder()
        .setOldController(oldController)
        .setImageRequest(imageRequest)
        .setAutoPlayAnimations(autoPlayAnimations)
        .build()
}
