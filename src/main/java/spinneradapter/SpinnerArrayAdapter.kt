package spinneradapter

import android.content.Context
import android.widget.ArrayAdapter

/** The attribute spinners' items as plain one-line texts. */
class SpinnerArrayAdapter(context: Context, items: Array<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items)
