/*
 * Keeps eighteen CheckBox toggles of a filter layout in step with ObservableBoolean fields of a
 * FilterConditionViewModel, and forwards their clicks to a CheckBoxClickListener. One long of
 * dirty bits ties the parts together. Field listeners, setViewModel, setHandler and invalidateAll
 * set bits under the object's lock, and executeBindings takes and clears them, then re-reads,
 * re-registers and pushes only the fields whose bits are set. Click listeners are attached only on
 * a full rebind, which the constructor's invalidateAll requests. Each listener carries a numeric
 * id that onClick sends, with the clicked view, to the current handler, and the included app bar
 * binding is invalidated and executed along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickListener;

import com.fenletia.jw2.R;
import ch.CheckBoxClickListener;
import ch.FilterConditionViewModel;

public final class FilterConditionBindingImpl extends FilterConditionActivityBinding
  implements ClickListener.ClickHandler
{

  /**
   * The layout include goes into slot 19 of the 68-slot view array, and the constructor casts that
   * slot to AppBarBinding.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its slot in the 68-entry array, for the views that have ids but no binding
   * expression, so mapBindings can place them at slots 20 to 67.
   */
  public static final SparseIntArray sViewsWithIds;

  // Bits 0-18 track the observed fields, bit 19 the handler, bit 20 the view model, bit 21 a full rebind.
  public long mDirtyFlags;

  /**
   * Click listener with id 1, attached to bookmarkSwitch on a full rebind.
   */
  public final ClickListener mCallback1;

  /**
   * Click listener with id 10, attached to industry02CheckBox on a full rebind.
   */
  public final ClickListener mCallback10;

  /**
   * Click listener with id 11, attached to industry03CheckBox.
   */
  public final ClickListener mCallback11;

  /**
   * Click listener with id 12, attached to industry04CheckBox.
   */
  public final ClickListener mCallback12;

  /**
   * Click listener with id 13, attached to industry05CheckBox.
   */
  public final ClickListener mCallback13;

  /**
   * Click listener with id 14, attached to industry06CheckBox.
   */
  public final ClickListener mCallback14;

  /**
   * Click listener with id 15, attached to industry07CheckBox.
   */
  public final ClickListener mCallback15;

  /**
   * Click listener with id 16, attached to industry08CheckBox.
   */
  public final ClickListener mCallback16;

  /**
   * Click listener with id 17, attached to industry09CheckBox.
   */
  public final ClickListener mCallback17;

  /**
   * Click listener with id 18, attached to industry10CheckBox, the highest id onClick handles.
   */
  public final ClickListener mCallback18;

  /**
   * Click listener with id 2, attached to autoConnectSwitch.
   */
  public final ClickListener mCallback2;

  /**
   * Click listener with id 3, attached to region01CheckBox; ids 3 to 8 cover region01 to region06
   * in order.
   */
  public final ClickListener mCallback3;

  /**
   * Click listener with id 4, attached to region02CheckBox.
   */
  public final ClickListener mCallback4;

  /**
   * Click listener with id 5, attached to region03CheckBox.
   */
  public final ClickListener mCallback5;

  /**
   * Click listener with id 6, attached to region04CheckBox.
   */
  public final ClickListener mCallback6;

  /**
   * Click listener with id 7, attached to region05CheckBox.
   */
  public final ClickListener mCallback7;

  /**
   * Click listener with id 8, attached to region06CheckBox.
   */
  public final ClickListener mCallback8;

  /**
   * Click listener with id 9, attached to industry01CheckBox; ids 9 to 18 cover industry01 to
   * industry10 in order.
   */
  public final ClickListener mCallback9;

  static
  {
    // The slot layout is: slot 0 is the root ConstraintLayout, slots 1 to 18 are the bound
    // toggles, slot 19 is the app bar include, and slots 20 to 67 are plain views found by id,
    // which makes 68 in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(68);
    String[] arrayOfString = { "view_appbar_layout" };
    // The first argument 0 ties the include to the root's slot, so the include is looked for among
    // the root layout's children, and its binding lands in slot 19.
    sIncludes.setIncludes(0, arrayOfString, new int[] { 19 }, new int[] { R.layout.view_appbar_layout });
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    // Each put fixes a slot the constructor reads by index, so changing a slot here without
    // changing the matching cast in the constructor hands the wrong view to the superclass.
    localSparseIntArray.put(R.id.scrollView4, 20);
    sViewsWithIds.put(R.id.guideline3, 21);
    sViewsWithIds.put(R.id.guideline4, 22);
    sViewsWithIds.put(R.id.guideline6, 23);
    sViewsWithIds.put(R.id.spaceView, 24);
    sViewsWithIds.put(R.id.regionHeader2, 25);
    sViewsWithIds.put(R.id.autoConnectHeaderUnderDivider, 26);
    sViewsWithIds.put(R.id.view2, 27);
    sViewsWithIds.put(R.id.regionHeader, 28);
    sViewsWithIds.put(R.id.regionHeaderUnderDivider, 29);
    sViewsWithIds.put(R.id.headerUnderDivider1, 30);
    sViewsWithIds.put(R.id.headerUnderDivider2, 31);
    sViewsWithIds.put(R.id.headerUnderDivider3, 32);
    sViewsWithIds.put(R.id.headerUnderDivider4, 33);
    sViewsWithIds.put(R.id.headerUnderDivider5, 34);
    sViewsWithIds.put(R.id.view3, 35);
    sViewsWithIds.put(R.id.industryHeader, 36);
    sViewsWithIds.put(R.id.industryHeaderUnderDivider, 37);
    sViewsWithIds.put(R.id.industry01CheckBoxIcon, 38);
    sViewsWithIds.put(R.id.industry01CheckBoxText, 39);
    sViewsWithIds.put(R.id.industryUnderDivider1, 40);
    sViewsWithIds.put(R.id.industry02CheckBoxText, 41);
    sViewsWithIds.put(R.id.industry02CheckBoxIcon, 42);
    sViewsWithIds.put(R.id.industryUnderDivider2, 43);
    sViewsWithIds.put(R.id.industry03CheckBoxIcon, 44);
    sViewsWithIds.put(R.id.industry03CheckBoxText, 45);
    sViewsWithIds.put(R.id.industryUnderDivider3, 46);
    sViewsWithIds.put(R.id.industry04CheckBoxText, 47);
    sViewsWithIds.put(R.id.industry04CheckBoxIcon, 48);
    sViewsWithIds.put(R.id.industryUnderDivider4, 49);
    sViewsWithIds.put(R.id.industry05CheckBoxText, 50);
    sViewsWithIds.put(R.id.industry05CheckBoxIcon, 51);
    sViewsWithIds.put(R.id.industryUnderDivider5, 52);
    sViewsWithIds.put(R.id.industry06CheckBoxIcon, 53);
    sViewsWithIds.put(R.id.industry06CheckBoxText, 54);
    sViewsWithIds.put(R.id.industryUnderDivider6, 55);
    sViewsWithIds.put(R.id.industry07CheckBoxIcon, 56);
    sViewsWithIds.put(R.id.industry07CheckBoxText, 57);
    sViewsWithIds.put(R.id.industryUnderDivider7, 58);
    sViewsWithIds.put(R.id.industry08CheckBoxIcon, 59);
    sViewsWithIds.put(R.id.industry08CheckBoxText, 60);
    sViewsWithIds.put(R.id.industryUnderDivider8, 61);
    sViewsWithIds.put(R.id.industry09CheckBoxIcon, 62);
    sViewsWithIds.put(R.id.industry09CheckBoxText, 63);
    sViewsWithIds.put(R.id.industryUnderDivider9, 64);
    sViewsWithIds.put(R.id.industry10CheckBoxIcon, 65);
    sViewsWithIds.put(R.id.industry10CheckBoxText, 66);
    sViewsWithIds.put(R.id.refineButton, 67);
  }

  public FilterConditionBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings walks the inflated view tree once and fills a 68-entry array by binding tag,
    // include and id, and the private constructor then picks out the views it needs by index.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 68, sIncludes, sViewsWithIds));
  }

  private FilterConditionBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject)
  {
    // Slots 20 to 67 that are not passed here, such as the guidelines and the per-row icons and
    // texts, are only located and then dropped. A cast fails at run time if the layout puts a
    // different view type at a slot, for example a non-Button at 67.
    super(paramDataBindingComponent, paramView, (AppBarBinding)arrayOfObject[19], (View)arrayOfObject[26],
        (CheckBox)arrayOfObject[2], (CheckBox)arrayOfObject[1], (View)arrayOfObject[30], (View)arrayOfObject[31],
        (View)arrayOfObject[32], (View)arrayOfObject[33], (View)arrayOfObject[34], (CheckBox)arrayOfObject[9],
        (CheckBox)arrayOfObject[10], (CheckBox)arrayOfObject[11], (CheckBox)arrayOfObject[12],
        (CheckBox)arrayOfObject[13], (CheckBox)arrayOfObject[14], (CheckBox)arrayOfObject[15],
        (CheckBox)arrayOfObject[16], (CheckBox)arrayOfObject[17], (CheckBox)arrayOfObject[18],
        (View)arrayOfObject[37], (View)arrayOfObject[40], (View)arrayOfObject[43], (View)arrayOfObject[46],
        (View)arrayOfObject[49], (View)arrayOfObject[52], (View)arrayOfObject[55], (View)arrayOfObject[58],
        (View)arrayOfObject[61], (View)arrayOfObject[64], (Button)arrayOfObject[67], (CheckBox)arrayOfObject[3],
        (CheckBox)arrayOfObject[4], (CheckBox)arrayOfObject[5], (CheckBox)arrayOfObject[6],
        (CheckBox)arrayOfObject[7], (CheckBox)arrayOfObject[8], (View)arrayOfObject[29], (View)arrayOfObject[24],
        (View)arrayOfObject[27], (View)arrayOfObject[35]);
    // Marks everything dirty until invalidateAll() at the end replaces it with the single full-rebind bit.
    this.mDirtyFlags = -1L;
    // Links the included app bar back to this binding.
    AppBarBinding localAbstractToolbarBinding = this.appBar;
    // The include may be absent from a layout variant, so the app bar is only linked when
    // mapBindings found it.
    if (localAbstractToolbarBinding != null)
      setContainedBinding(localAbstractToolbarBinding);
    // Clears the binding tag mapBindings used to find each bound view, leaving the view's ordinary
    // tag free.
    this.autoConnectSwitch.setTag(null);
    this.bookmarkSwitch.setTag(null);
    this.industry01CheckBox.setTag(null);
    this.industry02CheckBox.setTag(null);
    this.industry03CheckBox.setTag(null);
    this.industry04CheckBox.setTag(null);
    this.industry05CheckBox.setTag(null);
    this.industry06CheckBox.setTag(null);
    this.industry07CheckBox.setTag(null);
    this.industry08CheckBox.setTag(null);
    this.industry09CheckBox.setTag(null);
    this.industry10CheckBox.setTag(null);
    ((ConstraintLayout)arrayOfObject[0]).setTag(null);
    this.region01CheckBox.setTag(null);
    this.region02CheckBox.setTag(null);
    this.region03CheckBox.setTag(null);
    this.region04CheckBox.setTag(null);
    this.region05CheckBox.setTag(null);
    this.region06CheckBox.setTag(null);
    // Storing this binding on the root view under the data binding id lets the library find the
    // binding again from the view.
    paramView.setTag(R.id.dataBinding, this);
    // Each listener is built with this binding as its handler and an id from 1 to 18, which are
    // exactly the ids onClick acts on; the views they go to are chosen in executeBindings.
    this.mCallback10 = new ClickListener(this, 10);
    this.mCallback11 = new ClickListener(this, 11);
    this.mCallback4 = new ClickListener(this, 4);
    this.mCallback8 = new ClickListener(this, 8);
    this.mCallback3 = new ClickListener(this, 3);
    this.mCallback9 = new ClickListener(this, 9);
    this.mCallback2 = new ClickListener(this, 2);
    this.mCallback18 = new ClickListener(this, 18);
    this.mCallback6 = new ClickListener(this, 6);
    this.mCallback14 = new ClickListener(this, 14);
    this.mCallback1 = new ClickListener(this, 1);
    this.mCallback7 = new ClickListener(this, 7);
    this.mCallback12 = new ClickListener(this, 12);
    this.mCallback16 = new ClickListener(this, 16);
    this.mCallback15 = new ClickListener(this, 15);
    this.mCallback5 = new ClickListener(this, 5);
    this.mCallback17 = new ClickListener(this, 17);
    this.mCallback13 = new ClickListener(this, 13);
    // Requests the first executeBindings with the full-rebind bit, which is the only time the
    // click listeners are attached.
    invalidateAll();
  }

  /**
   * Slot 12 is the app bar include; its change sets 0x1000, a bit executeBindings() never tests.
   */
  private boolean onChangeAppBar(AppBarBinding paramAbstractToolbarBinding, int paramInt)
  {
    // Field id 0 is what the library sends when an observable as a whole changes, as
    // ObservableBoolean.set does; every other id returns false and leaves the flags alone.
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x1000 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 6 listener: a change sets bit 6 (0x40), the bit the 0x300040 guards test to re-read
   * autoConnectChecked and push it to autoConnectSwitch. In every handler below the bit equals 1
   * shifted left by its slot.
   */
  private boolean onChangeViewModelAutoConnectChecked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x40 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 15 listener: sets 0x8000, so the 0x308000 guards re-read bookmarkChecked and update
   * bookmarkSwitch.
   */
  private boolean onChangeViewModelBookmarkChecked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x8000 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 16 listener: sets 0x10000, so the 0x310000 guards refresh industry01CheckBox.
   */
  private boolean onChangeViewModelIndustry01Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x10000 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 7 listener: sets 0x80, so the 0x300080 guards refresh industry02CheckBox.
   */
  private boolean onChangeViewModelIndustry02Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x80 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 18 listener: sets 0x40000, so the 0x340000 guards refresh industry03CheckBox.
   */
  private boolean onChangeViewModelIndustry03Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x40000 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 9 listener: sets 0x200, so the 0x300200 guards refresh industry04CheckBox.
   */
  private boolean onChangeViewModelIndustry04Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x200 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 17 listener: sets 0x20000, so the 0x320000 guards refresh industry05CheckBox.
   */
  private boolean onChangeViewModelIndustry05Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x20000 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 8 listener: sets 0x100, so the 0x300100 guards refresh industry06CheckBox.
   */
  private boolean onChangeViewModelIndustry06Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x100 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 10 listener: sets 0x400, so the 0x300400 guards refresh industry07CheckBox.
   */
  private boolean onChangeViewModelIndustry07Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x400 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 5 listener: sets 0x20, so the 0x300020 guards refresh industry08CheckBox.
   */
  private boolean onChangeViewModelIndustry08Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x20 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 0 listener: sets 0x1, so the 0x300001 guards refresh industry09CheckBox.
   */
  private boolean onChangeViewModelIndustry09Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x1 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 11 listener: sets 0x800, so the 0x300800 guards refresh industry10CheckBox.
   */
  private boolean onChangeViewModelIndustry10Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x800 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2 listener: sets 0x4, so the 0x300004 guards refresh region01CheckBox.
   */
  private boolean onChangeViewModelRegion01Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x4 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 4 listener: sets 0x10, so the 0x300010 guards refresh region02CheckBox.
   */
  private boolean onChangeViewModelRegion02Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x10 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 13 listener: sets 0x2000, so the 0x302000 guards refresh region03CheckBox.
   */
  private boolean onChangeViewModelRegion03Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x2000 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 14 listener: sets 0x4000, so the 0x304000 guards refresh region04CheckBox.
   */
  private boolean onChangeViewModelRegion04Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x4000 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 listener: sets 0x2, so the 0x300002 guards refresh region05CheckBox.
   */
  private boolean onChangeViewModelRegion05Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x2 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 3 listener: sets 0x8, so the 0x300008 guards refresh region06CheckBox.
   */
  private boolean onChangeViewModelRegion06Checked(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags = (0x8 | this.mDirtyFlags);
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 20 (0x100000) is in every field mask in executeBindings(), so a new view model makes all eighteen fields
   * be read and registered again. With a null model every toggle is set to false.
   */
  @Override
  public final void setViewModel(FilterConditionViewModel paramFilterConditionViewModel)
  {
    // Stored before the flag is raised so the next executeBindings() reads the new model.
    this.mViewModel = paramFilterConditionViewModel;
    // The flag is ORed under the same lock that executeBindings uses to take and clear the flags,
    // so a bit set during a rebind is kept for the next pass and not lost.
    synchronized (this)
    {
      this.mDirtyFlags = (0x100000 | this.mDirtyFlags);
    }
    // Tells property observers of this binding that the variable changed, and requestRebind then
    // schedules executeBindings.
    notifyPropertyChanged(62);
    requestRebind();
  }

  /**
   * Bit 19 (0x80000) is tested nowhere in executeBindings(); handleClick reads mHandler at click time, so a new
   * handler takes effect without touching the views.
   */
  @Override
  public final void setHandler(CheckBoxClickListener paramCheckBoxHandler)
  {
    this.mHandler = paramCheckBoxHandler;
    // Setting the bit still makes hasPendingBindings true until the scheduled rebind clears it,
    // even though no view is touched.
    synchronized (this)
    {
      this.mDirtyFlags = (0x80000 | this.mDirtyFlags);
    }
    notifyPropertyChanged(47);
    requestRebind();
  }

  @Override
  public final void executeBindings()
  {
    long l;
    synchronized (this)
    {
      // The flags are snapshotted and zeroed in one locked step, so any bit set after this point,
      // including by work below, starts a fresh pending pass.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The model is read once, so every field in this pass comes from the same model even if
    // setViewModel runs meanwhile.
    FilterConditionViewModel localFilterConditionViewModel = this.mViewModel;
    boolean autoConnectChecked;
    boolean bookmarkChecked;
    boolean industry01Checked;
    boolean industry02Checked;
    boolean industry03Checked;
    boolean industry04Checked;
    boolean industry05Checked;
    boolean industry06Checked;
    boolean industry07Checked;
    boolean industry08Checked;
    boolean industry09Checked;
    boolean industry10Checked;
    boolean region01Checked;
    boolean region02Checked;
    boolean region03Checked;
    boolean region04Checked;
    boolean region05Checked;
    boolean region06Checked;
    // The mask covers every field bit plus bits 20 and 21, and skips bit 12 (app bar) and bit 19
    // (handler). For example, after only setHandler, l is 0x80000, the mask gives 0, and no field
    // is read.
    if ((0x37efffL & l) != 0L)
    {
      // Each guard is 0x300000 ORed with the field's own bit, so the field is read on its own
      // change, on a new view model, or on a full rebind.
      if ((l & 0x300001L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry09Checked;
        else
          localObservableBoolean = null;
        // Re-registering on every read moves the slot's listener to the field of the current
        // model. Passing null when there is no model leaves nothing observed in that slot.
        updateRegistration(0, localObservableBoolean);
        if (localObservableBoolean != null)
          industry09Checked = localObservableBoolean.get();
        else
          industry09Checked = false;
      }
      else
      {
        // The false set when the guard fails is never written to a view, because the matching
        // setChecked guard below uses the same mask.
        industry09Checked = false;
      }
      if ((l & 0x300002L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.region05Checked;
        else
          localObservableBoolean = null;
        updateRegistration(1, localObservableBoolean);
        if (localObservableBoolean != null)
          region05Checked = localObservableBoolean.get();
        else
          region05Checked = false;
      }
      else
      {
        region05Checked = false;
      }
      if ((l & 0x300004L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.region01Checked;
        else
          localObservableBoolean = null;
        updateRegistration(2, localObservableBoolean);
        if (localObservableBoolean != null)
          region01Checked = localObservableBoolean.get();
        else
          region01Checked = false;
      }
      else
      {
        region01Checked = false;
      }
      if ((l & 0x300008L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.region06Checked;
        else
          localObservableBoolean = null;
        updateRegistration(3, localObservableBoolean);
        if (localObservableBoolean != null)
          region06Checked = localObservableBoolean.get();
        else
          region06Checked = false;
      }
      else
      {
        region06Checked = false;
      }
      if ((l & 0x300010L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.region02Checked;
        else
          localObservableBoolean = null;
        updateRegistration(4, localObservableBoolean);
        if (localObservableBoolean != null)
          region02Checked = localObservableBoolean.get();
        else
          region02Checked = false;
      }
      else
      {
        region02Checked = false;
      }
      if ((l & 0x300020L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry08Checked;
        else
          localObservableBoolean = null;
        updateRegistration(5, localObservableBoolean);
        if (localObservableBoolean != null)
          industry08Checked = localObservableBoolean.get();
        else
          industry08Checked = false;
      }
      else
      {
        industry08Checked = false;
      }
      if ((l & 0x300040L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.autoConnectChecked;
        else
          localObservableBoolean = null;
        updateRegistration(6, localObservableBoolean);
        if (localObservableBoolean != null)
          autoConnectChecked = localObservableBoolean.get();
        else
          autoConnectChecked = false;
      }
      else
      {
        autoConnectChecked = false;
      }
      if ((l & 0x300080L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry02Checked;
        else
          localObservableBoolean = null;
        updateRegistration(7, localObservableBoolean);
        if (localObservableBoolean != null)
          industry02Checked = localObservableBoolean.get();
        else
          industry02Checked = false;
      }
      else
      {
        industry02Checked = false;
      }
      if ((l & 0x300100L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry06Checked;
        else
          localObservableBoolean = null;
        updateRegistration(8, localObservableBoolean);
        if (localObservableBoolean != null)
          industry06Checked = localObservableBoolean.get();
        else
          industry06Checked = false;
      }
      else
      {
        industry06Checked = false;
      }
      if ((l & 0x300200L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry04Checked;
        else
          localObservableBoolean = null;
        updateRegistration(9, localObservableBoolean);
        if (localObservableBoolean != null)
          industry04Checked = localObservableBoolean.get();
        else
          industry04Checked = false;
      }
      else
      {
        industry04Checked = false;
      }
      if ((l & 0x300400L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry07Checked;
        else
          localObservableBoolean = null;
        updateRegistration(10, localObservableBoolean);
        if (localObservableBoolean != null)
          industry07Checked = localObservableBoolean.get();
        else
          industry07Checked = false;
      }
      else
      {
        industry07Checked = false;
      }
      if ((l & 0x300800L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry10Checked;
        else
          localObservableBoolean = null;
        updateRegistration(11, localObservableBoolean);
        if (localObservableBoolean != null)
          industry10Checked = localObservableBoolean.get();
        else
          industry10Checked = false;
      }
      else
      {
        industry10Checked = false;
      }
      // Slot 12 is skipped between industry10 (11) and region03 (13) because it belongs to the app
      // bar in onFieldChange.
      if ((l & 0x302000L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.region03Checked;
        else
          localObservableBoolean = null;
        updateRegistration(13, localObservableBoolean);
        if (localObservableBoolean != null)
          region03Checked = localObservableBoolean.get();
        else
          region03Checked = false;
      }
      else
      {
        region03Checked = false;
      }
      if ((l & 0x304000L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.region04Checked;
        else
          localObservableBoolean = null;
        updateRegistration(14, localObservableBoolean);
        if (localObservableBoolean != null)
          region04Checked = localObservableBoolean.get();
        else
          region04Checked = false;
      }
      else
      {
        region04Checked = false;
      }
      if ((l & 0x308000L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.bookmarkChecked;
        else
          localObservableBoolean = null;
        updateRegistration(15, localObservableBoolean);
        if (localObservableBoolean != null)
          bookmarkChecked = localObservableBoolean.get();
        else
          bookmarkChecked = false;
      }
      else
      {
        bookmarkChecked = false;
      }
      if ((l & 0x310000L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry01Checked;
        else
          localObservableBoolean = null;
        updateRegistration(16, localObservableBoolean);
        if (localObservableBoolean != null)
          industry01Checked = localObservableBoolean.get();
        else
          industry01Checked = false;
      }
      else
      {
        industry01Checked = false;
      }
      if ((l & 0x320000L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry05Checked;
        else
          localObservableBoolean = null;
        updateRegistration(17, localObservableBoolean);
        if (localObservableBoolean != null)
          industry05Checked = localObservableBoolean.get();
        else
          industry05Checked = false;
      }
      else
      {
        industry05Checked = false;
      }
      if ((l & 0x340000L) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localFilterConditionViewModel != null)
          localObservableBoolean = localFilterConditionViewModel.industry03Checked;
        else
          localObservableBoolean = null;
        updateRegistration(18, localObservableBoolean);
        if (localObservableBoolean != null)
          industry03Checked = localObservableBoolean.get();
        else
          industry03Checked = false;
      }
      else
      {
        industry03Checked = false;
      }
    }
    else
    {
      // Reached when only bit 12, bit 19 or nothing is set. The defaults just satisfy definite
      // assignment, and none of the setChecked guards below can pass with such flags.
      bookmarkChecked = false;
      industry01Checked = false;
      industry03Checked = false;
      industry04Checked = false;
      region01Checked = false;
      industry05Checked = false;
      industry07Checked = false;
      industry09Checked = false;
      industry08Checked = false;
      autoConnectChecked = false;
      industry02Checked = false;
      industry06Checked = false;
      industry10Checked = false;
      region02Checked = false;
      region03Checked = false;
      region04Checked = false;
      region05Checked = false;
      region06Checked = false;
    }
    // CompoundButtonBindingAdapter.setChecked only changes the view when its checked state
    // differs, so pushing an equal value causes no extra check change.
    if ((l & 0x300040L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.autoConnectSwitch, autoConnectChecked);
    // Bit 21 is set only by invalidateAll, so listeners are attached once after construction and
    // again after later invalidateAll calls, never on an ordinary field change.
    if ((l & 0x200000L) != 0L)
    {
      // Pairs the ids with views: 1 is bookmark, 2 is autoConnect, 3 to 8 are region01 to
      // region06, and 9 to 18 are industry01 to industry10. onClick treats all of them alike, so
      // the pairing only matters if that changes.
      this.autoConnectSwitch.setOnClickListener(mCallback2);
      this.bookmarkSwitch.setOnClickListener(mCallback1);
      this.industry01CheckBox.setOnClickListener(mCallback9);
      this.industry02CheckBox.setOnClickListener(mCallback10);
      this.industry03CheckBox.setOnClickListener(mCallback11);
      this.industry04CheckBox.setOnClickListener(mCallback12);
      this.industry05CheckBox.setOnClickListener(mCallback13);
      this.industry06CheckBox.setOnClickListener(mCallback14);
      this.industry07CheckBox.setOnClickListener(mCallback15);
      this.industry08CheckBox.setOnClickListener(mCallback16);
      this.industry09CheckBox.setOnClickListener(mCallback17);
      this.industry10CheckBox.setOnClickListener(mCallback18);
      this.region01CheckBox.setOnClickListener(mCallback3);
      this.region02CheckBox.setOnClickListener(mCallback4);
      this.region03CheckBox.setOnClickListener(mCallback5);
      this.region04CheckBox.setOnClickListener(mCallback6);
      this.region05CheckBox.setOnClickListener(mCallback7);
      this.region06CheckBox.setOnClickListener(mCallback8);
    }
    if ((l & 0x308000L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.bookmarkSwitch, bookmarkChecked);
    // As a worked case, a change to industry01Checked sets 0x10000 through slot 16. The 0x310000
    // guards then re-read it and reach this line, and every other toggle is left as it was.
    if ((l & 0x310000L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry01CheckBox, industry01Checked);
    if ((l & 0x300080L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry02CheckBox, industry02Checked);
    if ((l & 0x340000L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry03CheckBox, industry03Checked);
    if ((l & 0x300200L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry04CheckBox, industry04Checked);
    if ((l & 0x320000L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry05CheckBox, industry05Checked);
    if ((0x300100L & l) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry06CheckBox, industry06Checked);
    if ((0x300400L & l) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry07CheckBox, industry07Checked);
    if ((l & 0x300020L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry08CheckBox, industry08Checked);
    if ((l & 0x300001L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry09CheckBox, industry09Checked);
    if ((0x300800L & l) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.industry10CheckBox, industry10Checked);
    if ((l & 0x300004L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.region01CheckBox, region01Checked);
    if ((l & 0x300010L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.region02CheckBox, region02Checked);
    if ((0x302000L & l) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.region03CheckBox, region03Checked);
    if ((0x304000L & l) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.region04CheckBox, region04Checked);
    if ((l & 0x300002L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.region05CheckBox, region05Checked);
    if ((l & 0x300008L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.region06CheckBox, region06Checked);
    // Runs the include's pending bindings after this layout's own, and this call is what the app
    // bar invalidation in invalidateAll relies on.
    executeBindingsOn(this.appBar);
  }

  @Override
  public final void onClick(int paramInt, View paramView)
  {
    // Every id from 1 to 18 does the same thing, so the handler tells the toggles apart by the
    // view it is given; other ids do nothing.
    switch (paramInt)
    {
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
    case 16:
    case 17:
    case 18:
      // The handler is read at click time. With none set, the click is dropped, and because no
      // inverse binding is wired here, the model only learns of a click through the handler.
      CheckBoxClickListener localCheckBoxClickListener = this.mHandler;
      if (localCheckBoxClickListener != null)
        localCheckBoxClickListener.onCheckBoxClick(paramView);
      break;
    default:
      break;
    }
  }

  /**
   * Reports pending work if any bit of this binding is set; otherwise the answer comes from the
   * app bar's hasPendingBindings().
   */
  @Override
  public final boolean hasPendingBindings()
  {
    // The lock matches the writers of mDirtyFlags, so a bit set on another thread is seen here.
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L)
        return true;
    }
    return (this.appBar.hasPendingBindings());
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 21 (0x200000) alone is enough, because every guard in executeBindings() includes it, so all pending
      // bits are replaced rather than merged.
      this.mDirtyFlags = 2097152L;
    }
    // The app bar is invalidated too, so a full rebind also refreshes the included layout when
    // executeBindingsOn runs it.
    this.appBar.invalidateAll();
    requestRebind();
  }

  /**
   * Routes a change by listener slot; the slot numbers must match the updateRegistration calls in
   * executeBindings(), or a change sets the wrong bit and updates the wrong toggle. Unknown slots return false.
   */
  @Override
  protected final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    switch (paramInt1)
    {
    // Cases 0 to 18 match the slot numbers passed to updateRegistration, and each routes to the
    // handler that sets 1 shifted left by that slot.
    case 0:
      return onChangeViewModelIndustry09Checked((ObservableBoolean)paramObject, paramInt2);
    case 1:
      return onChangeViewModelRegion05Checked((ObservableBoolean)paramObject, paramInt2);
    case 2:
      return onChangeViewModelRegion01Checked((ObservableBoolean)paramObject, paramInt2);
    case 3:
      return onChangeViewModelRegion06Checked((ObservableBoolean)paramObject, paramInt2);
    case 4:
      return onChangeViewModelRegion02Checked((ObservableBoolean)paramObject, paramInt2);
    case 5:
      return onChangeViewModelIndustry08Checked((ObservableBoolean)paramObject, paramInt2);
    case 6:
      return onChangeViewModelAutoConnectChecked((ObservableBoolean)paramObject, paramInt2);
    case 7:
      return onChangeViewModelIndustry02Checked((ObservableBoolean)paramObject, paramInt2);
    case 8:
      return onChangeViewModelIndustry06Checked((ObservableBoolean)paramObject, paramInt2);
    case 9:
      return onChangeViewModelIndustry04Checked((ObservableBoolean)paramObject, paramInt2);
    case 10:
      return onChangeViewModelIndustry07Checked((ObservableBoolean)paramObject, paramInt2);
    case 11:
      return onChangeViewModelIndustry10Checked((ObservableBoolean)paramObject, paramInt2);
    case 12:
      // The app bar slot is the only one whose object is not an ObservableBoolean; a wrong cast
      // here would throw on the first change.
      return onChangeAppBar((AppBarBinding)paramObject, paramInt2);
    case 13:
      return onChangeViewModelRegion03Checked((ObservableBoolean)paramObject, paramInt2);
    case 14:
      return onChangeViewModelRegion04Checked((ObservableBoolean)paramObject, paramInt2);
    case 15:
      return onChangeViewModelBookmarkChecked((ObservableBoolean)paramObject, paramInt2);
    case 16:
      return onChangeViewModelIndustry01Checked((ObservableBoolean)paramObject, paramInt2);
    case 17:
      return onChangeViewModelIndustry05Checked((ObservableBoolean)paramObject, paramInt2);
    case 18:
      return onChangeViewModelIndustry03Checked((ObservableBoolean)paramObject, paramInt2);
    default:
      return false;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so the view model and handler reach this binding
        // only through setViewModel and setHandler.
        return false;
    }
}
