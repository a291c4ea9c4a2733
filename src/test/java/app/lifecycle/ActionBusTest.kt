package app.lifecycle

import app.flux.FluxAction
import org.junit.Assert.assertSame
import org.junit.Test

class ActionBusTest {
    private class Ping : FluxAction

    @Test
    fun dispatchReachesCurrentSubscribersOnly() {
        val bus = ActionBus()
        bus.dispatch(Ping())
        val seen = bus.events.test()
        val action = Ping()
        bus.dispatch(action)
        seen.assertValueCount(1)
        assertSame(action, seen.values()[0])
    }
}
