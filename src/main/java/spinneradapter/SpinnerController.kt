package spinneradapter

import android.content.Context
import android.widget.Spinner
import spinner.AttributeSpinnerAdapter

/** The attribute spinner of the screen's context; setItems fills it. */
class SpinnerController(context: Context, spinner: Spinner) : AttributeSpinnerAdapter(spinner)
