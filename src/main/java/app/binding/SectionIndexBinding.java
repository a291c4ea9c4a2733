/*
 * Maps a vertical alphabet index into the data binding framework, with one text view per letter
 * from A to Z plus one for other entries. The root LinearLayout goes to AbstractLinearBinding, and
 * the 27 letter views are found by id and only checked for type. No values are bound:
 * invalidateAll raises a flag, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class SectionIndexBinding extends AbstractLinearBinding  {
	public static final SparseIntArray sectionIndexIds = new SparseIntArray();
	static {
		// Index 1 is the "other" entry and indexes 2 to 27 run A to Z in order. A letter's index
		// is therefore its alphabet position plus one: M is the 13th letter and sits at 14.
		sectionIndexIds.put(R.id.sectionIndexTextView_Other, 1);
		sectionIndexIds.put(R.id.sectionIndexTextView_A, 2);
		sectionIndexIds.put(R.id.sectionIndexTextView_B, 3);
		sectionIndexIds.put(R.id.sectionIndexTextView_C, 4);
		sectionIndexIds.put(R.id.sectionIndexTextView_D, 5);
		sectionIndexIds.put(R.id.sectionIndexTextView_E, 6);
		sectionIndexIds.put(R.id.sectionIndexTextView_F, 7);
		sectionIndexIds.put(R.id.sectionIndexTextView_G, 8);
		sectionIndexIds.put(R.id.sectionIndexTextView_H, 9);
		sectionIndexIds.put(R.id.sectionIndexTextView_I, 10);
		sectionIndexIds.put(R.id.sectionIndexTextView_J, 11);
		sectionIndexIds.put(R.id.sectionIndexTextView_K, 12);
		sectionIndexIds.put(R.id.sectionIndexTextView_L, 13);
		sectionIndexIds.put(R.id.sectionIndexTextView_M, 14);
		sectionIndexIds.put(R.id.sectionIndexTextView_N, 15);
		sectionIndexIds.put(R.id.sectionIndexTextView_O, 16);
		sectionIndexIds.put(R.id.sectionIndexTextView_P, 17);
		sectionIndexIds.put(R.id.sectionIndexTextView_Q, 18);
		sectionIndexIds.put(R.id.sectionIndexTextView_R, 19);
		sectionIndexIds.put(R.id.sectionIndexTextView_S, 20);
		sectionIndexIds.put(R.id.sectionIndexTextView_T, 21);
		sectionIndexIds.put(R.id.sectionIndexTextView_U, 22);
		sectionIndexIds.put(R.id.sectionIndexTextView_V, 23);
		sectionIndexIds.put(R.id.sectionIndexTextView_W, 24);
		sectionIndexIds.put(R.id.sectionIndexTextView_X, 25);
		sectionIndexIds.put(R.id.sectionIndexTextView_Y, 26);
		sectionIndexIds.put(R.id.sectionIndexTextView_Z, 27);
	}
	public long mDirtyFlags = -1L;

	public SectionIndexBinding(DataBindingComponent bindingComponent, View root) {
		// 28 bindings: the root plus 27 index views, with no included layouts.
		this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sectionIndexIds));
	}

	private SectionIndexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Index 0 is the root view, which the base stores as rootLayout.
		super(bindingComponent, root, (LinearLayout) bindings[0]);
		// The index views are only type-checked here.
		TextView indexTextA = (TextView) bindings[2];
		TextView indexTextB = (TextView) bindings[3];
		TextView indexTextC = (TextView) bindings[4];
		TextView indexTextD = (TextView) bindings[5];
		TextView indexTextE = (TextView) bindings[6];
		TextView indexTextF = (TextView) bindings[7];
		TextView indexTextG = (TextView) bindings[8];
		TextView indexTextH = (TextView) bindings[9];
		TextView indexTextI = (TextView) bindings[10];
		TextView indexTextJ = (TextView) bindings[11];
		TextView indexTextK = (TextView) bindings[12];
		TextView indexTextL = (TextView) bindings[13];
		TextView indexTextM = (TextView) bindings[14];
		TextView indexTextN = (TextView) bindings[15];
		TextView indexTextO = (TextView) bindings[16];
		TextView indexTextOther = (TextView) bindings[1];
		TextView indexTextP = (TextView) bindings[17];
		TextView indexTextQ = (TextView) bindings[18];
		TextView indexTextR = (TextView) bindings[19];
		TextView indexTextS = (TextView) bindings[20];
		TextView indexTextT = (TextView) bindings[21];
		TextView indexTextU = (TextView) bindings[22];
		TextView indexTextV = (TextView) bindings[23];
		TextView indexTextW = (TextView) bindings[24];
		TextView indexTextX = (TextView) bindings[25];
		TextView indexTextY = (TextView) bindings[26];
		TextView indexTextZ = (TextView) bindings[27];
		// Clears the root's layout tag now that the view is mapped; the binding itself is stored
		// under R.id.dataBinding next.
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// A single bit is all this binding uses; it records a pending full rebind.
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			// True from construction until the first executeBindings, since the constructor
			// invalidates.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		// Nothing is set on the letter views; clearing the flag makes hasPendingBindings return
		// false afterwards.
		synchronized(this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observed fields, so no change is ever handled.
		return false;
	}


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused and callers get false back.
        return false;
    }
}
