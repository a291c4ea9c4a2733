package throughput

import go.d0_2

object AcceptAllFilter : (d0_2) -> Boolean {

    /**
     * Accepts every element, so nothing is filtered out.
     */
    override fun invoke(it: d0_2) = true

}
