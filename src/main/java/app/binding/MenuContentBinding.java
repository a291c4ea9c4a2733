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
    protected CheckedChangeListener listener;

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

    // The notification settings screen's names: the flags in the order of their binding ids, the
    // listener's getter (so Kotlin writes it through setListener), the first title row.
    public boolean getAndroidQ() { return flagOne; }
    public void setAndroidQ(boolean androidQ) { setFlagC(androidQ); }
    public boolean getLoading() { return flagFour; }
    public void setLoading(boolean loading) { setFlagD(loading); }
    public boolean getMemberInfo() { return flagTwo; }
    public void setMemberInfo(boolean memberInfo) { setFlagA(memberInfo); }
    public boolean getNotificationsEnabled() { return flagThree; }
    public void setNotificationsEnabled(boolean notificationsEnabled) { setFlagB(notificationsEnabled); }
    public CheckedChangeListener getListener() { return listener; }
    public TitleBinding getTitleBinding() { return titleRowOne; }
    public ConstraintLayout getSettingButton() { return autoConnectIndividualLink; }
    public ImageView getIcon() { return preferentiallyConnectionGuideImage; }
    public ConstraintLayout getGuideView() { return autoConnectSettingGuideLink; }
}
