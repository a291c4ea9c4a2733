package veldano

import androidx.appcompat.widget.m_2
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel

class ResultDisplayHandler(val viewModel: VeldaNoViewModel) : (k5.a_2<*>) -> Unit {
    override fun invoke(res: k5.a_2<*>) {
        // Hands the result to m_2.c0 with a ListResultHandler bound to this viewModel.
        m_2.c0(res, ListResultHandler(viewModel))
    }
}
