package base

import app.stream.StateStream
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseViewModelTest {
    private class Counter : BaseViewModel(2) {
        val count = StateStream.createDefault(0)
        var last = -1
        init {
            compositeDisposable.add(count.subscribe { last = it })
        }
    }

    @Test
    fun onDestroyDisposesTheSubscriptions() {
        val model = Counter()
        model.count.accept(1)
        assertTrue(model.last == 1)
        model.onDestroy()
        assertTrue(model.disposables.isDisposed)
        model.count.accept(2)
        assertFalse(model.last == 2)
    }
}
