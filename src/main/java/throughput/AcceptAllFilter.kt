/*
 * Response predicate that accepts every OkHttp response unconditionally.
 */
package throughput

import okhttp3.Response

object AcceptAllFilter : (Response) -> Boolean {

    override fun invoke(it: Response) = true

}
