package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import ch.CheckBoxClickListener;
import ch.FilterConditionViewModel;

/**
 * Base for the filter-condition binding: the app bar include, the bookmark and auto-connect
 * toggles, six region and ten industry check boxes with their dividers, and the refine button.
 */
public abstract class FilterConditionActivityBinding extends ViewDataBinding {
    public final AppBarBinding appBar;
    public final View autoConnectHeaderUnderDivider;
    public final CheckBox autoConnectSwitch;
    public final CheckBox bookmarkSwitch;
    public final View headerUnderDivider1;
    public final View headerUnderDivider2;
    public final View headerUnderDivider3;
    public final View headerUnderDivider4;
    public final View headerUnderDivider5;
    public final CheckBox industry01CheckBox;
    public final CheckBox industry02CheckBox;
    public final CheckBox industry03CheckBox;
    public final CheckBox industry04CheckBox;
    public final CheckBox industry05CheckBox;
    public final CheckBox industry06CheckBox;
    public final CheckBox industry07CheckBox;
    public final CheckBox industry08CheckBox;
    public final CheckBox industry09CheckBox;
    public final CheckBox industry10CheckBox;
    public final View industryHeaderUnderDivider;
    public final View industryUnderDivider1;
    public final View industryUnderDivider2;
    public final View industryUnderDivider3;
    public final View industryUnderDivider4;
    public final View industryUnderDivider5;
    public final View industryUnderDivider6;
    public final View industryUnderDivider7;
    public final View industryUnderDivider8;
    public final View industryUnderDivider9;
    public final Button refineButton;
    public final CheckBox region01CheckBox;
    public final CheckBox region02CheckBox;
    public final CheckBox region03CheckBox;
    public final CheckBox region04CheckBox;
    public final CheckBox region05CheckBox;
    public final CheckBox region06CheckBox;
    public final View regionHeaderUnderDivider;
    public final View spaceView;
    public final View view2;
    public final View view3;
    protected FilterConditionViewModel mViewModel;
    protected CheckBoxClickListener mHandler;

    public FilterConditionActivityBinding(Object _bindingComponent, View _root, AppBarBinding appBar, View autoConnectHeaderUnderDivider, CheckBox autoConnectSwitch, CheckBox bookmarkSwitch, View headerUnderDivider1, View headerUnderDivider2, View headerUnderDivider3, View headerUnderDivider4, View headerUnderDivider5, CheckBox industry01CheckBox, CheckBox industry02CheckBox, CheckBox industry03CheckBox, CheckBox industry04CheckBox, CheckBox industry05CheckBox, CheckBox industry06CheckBox, CheckBox industry07CheckBox, CheckBox industry08CheckBox, CheckBox industry09CheckBox, CheckBox industry10CheckBox, View industryHeaderUnderDivider, View industryUnderDivider1, View industryUnderDivider2, View industryUnderDivider3, View industryUnderDivider4, View industryUnderDivider5, View industryUnderDivider6, View industryUnderDivider7, View industryUnderDivider8, View industryUnderDivider9, Button refineButton, CheckBox region01CheckBox, CheckBox region02CheckBox, CheckBox region03CheckBox, CheckBox region04CheckBox, CheckBox region05CheckBox, CheckBox region06CheckBox, View regionHeaderUnderDivider, View spaceView, View view2, View view3) {
        super(_bindingComponent, _root, 19);
        this.appBar = appBar;
        this.autoConnectHeaderUnderDivider = autoConnectHeaderUnderDivider;
        this.autoConnectSwitch = autoConnectSwitch;
        this.bookmarkSwitch = bookmarkSwitch;
        this.headerUnderDivider1 = headerUnderDivider1;
        this.headerUnderDivider2 = headerUnderDivider2;
        this.headerUnderDivider3 = headerUnderDivider3;
        this.headerUnderDivider4 = headerUnderDivider4;
        this.headerUnderDivider5 = headerUnderDivider5;
        this.industry01CheckBox = industry01CheckBox;
        this.industry02CheckBox = industry02CheckBox;
        this.industry03CheckBox = industry03CheckBox;
        this.industry04CheckBox = industry04CheckBox;
        this.industry05CheckBox = industry05CheckBox;
        this.industry06CheckBox = industry06CheckBox;
        this.industry07CheckBox = industry07CheckBox;
        this.industry08CheckBox = industry08CheckBox;
        this.industry09CheckBox = industry09CheckBox;
        this.industry10CheckBox = industry10CheckBox;
        this.industryHeaderUnderDivider = industryHeaderUnderDivider;
        this.industryUnderDivider1 = industryUnderDivider1;
        this.industryUnderDivider2 = industryUnderDivider2;
        this.industryUnderDivider3 = industryUnderDivider3;
        this.industryUnderDivider4 = industryUnderDivider4;
        this.industryUnderDivider5 = industryUnderDivider5;
        this.industryUnderDivider6 = industryUnderDivider6;
        this.industryUnderDivider7 = industryUnderDivider7;
        this.industryUnderDivider8 = industryUnderDivider8;
        this.industryUnderDivider9 = industryUnderDivider9;
        this.refineButton = refineButton;
        this.region01CheckBox = region01CheckBox;
        this.region02CheckBox = region02CheckBox;
        this.region03CheckBox = region03CheckBox;
        this.region04CheckBox = region04CheckBox;
        this.region05CheckBox = region05CheckBox;
        this.region06CheckBox = region06CheckBox;
        this.regionHeaderUnderDivider = regionHeaderUnderDivider;
        this.spaceView = spaceView;
        this.view2 = view2;
        this.view3 = view3;
    }

    public FilterConditionViewModel getViewModel() {
        return mViewModel;
    }

    public CheckBoxClickListener getHandler() {
        return mHandler;
    }

    public abstract void setViewModel(FilterConditionViewModel viewModel);

    public abstract void setHandler(CheckBoxClickListener handler);

    // The filter screen's names for the app bar include and the check box handler.
    public AppBarBinding getToolbarBinding() {
        return appBar;
    }

    public CheckBoxClickListener getCheckBoxListener() {
        return mHandler;
    }

    public void setCheckBoxListener(CheckBoxClickListener checkBoxListener) {
        setHandler(checkBoxListener);
    }
}
