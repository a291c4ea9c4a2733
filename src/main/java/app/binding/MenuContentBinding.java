package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.CheckedChangeListener;

/**
 * Base for the notification settings binding: the app bar, two section titles, the roaming switch
 * row, the notify-all switch row with its attention mark, the two guide links and the four flags.
 */
public abstract class MenuContentBinding extends ViewDataBinding {
    public final AppBarBinding appBar;
    public final ConstraintLayout autoConnectIndividualLink;
    public final ConstraintLayout autoConnectSettingGuideLink;
    public final AbstractSwitchBinding notifyAllRow;
    public final TitleBinding titleRowTwo;
    public final SwitchRowBindingBase roamingRow;
    public final TitleBinding titleRowOne;
    public final ImageView preferentiallyConnectionGuideImage;
    public boolean flagOne;
    public boolean flagTwo;
    public boolean flagThree;
    public boolean flagFour;
    public CheckedChangeListener listener;

    public MenuContentBinding(Object _bindingComponent, View _root, AppBarBinding appBar, ConstraintLayout autoConnectIndividualLink,
            ConstraintLayout autoConnectSettingGuideLink, AbstractSwitchBinding notifyAllRow, TitleBinding titleRowTwo,
            SwitchRowBindingBase roamingRow, TitleBinding titleRowOne, ImageView preferentiallyConnectionGuideImage) {
        super(_bindingComponent, _root, 5);
        this.appBar = appBar;
        this.autoConnectIndividualLink = autoConnectIndividualLink;
        this.autoConnectSettingGuideLink = autoConnectSettingGuideLink;
        this.notifyAllRow = notifyAllRow;
        this.titleRowTwo = titleRowTwo;
        this.roamingRow = roamingRow;
        this.titleRowOne = titleRowOne;
        this.preferentiallyConnectionGuideImage = preferentiallyConnectionGuideImage;
    }

    public abstract void setFlagA(boolean flagA);

    public abstract void setFlagB(boolean flagB);

    public abstract void setFlagC(boolean flagC);

    public abstract void setFlagD(boolean flagD);

    public abstract void setListener(CheckedChangeListener listener);
}
