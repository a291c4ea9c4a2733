package app.result

import com.github.kittinunf.result.Result
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class ToResultTest {
    @Test
    fun valuesBecomeSuccessAndErrorsBecomeFailure() {
        assertEquals(listOf(Result.success(1), Result.success(2)), Observable.just(1, 2).toResult().toList().blockingGet())
        val error = IOException("offline")
        assertEquals(Result.error(error), Single.error<String>(error).toResult().blockingGet())
    }
}
