/*
 * Turns the year list into code names and shows them as single-choice items in a dialog titled by
 * label. A tap closes the dialog and passes the chosen entry's id, code name and parent code to
 * the listener. The setters only store values, so they take effect only when called before show.
 */
package com.renvarix.edu.wwyx.widget.picker;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.renvarix.edu.wwyx.bean.YearBean;

import java.util.List;

/**
 * Picks one of the given years from a list under the label. The list shows every year at once,
 * so a wheel's offset and text size do not apply to it.
 */
public class YearPicker {
    private final Activity activity;
    private final List<YearBean.DataBean> years;
    /**
     * Starts at 0, so the first year is checked unless setSelectedIndex says otherwise.
     */
    private int selectedIndex;
    private String label;
    private OnYearListener listener;

    public YearPicker(Activity activity, List<YearBean.DataBean> years) {
        this.activity = activity;
        this.years = years;
    }

    public void setOffset(int offset) {
    }

    public void setTextSize(int textSize) {
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnYearListener(OnYearListener listener) {
        this.listener = listener;
    }

    public void show() {
        // names[i] lines up with years.get(i), so the tapped index leads back to the same bean.
        String[] names = new String[years.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = years.get(i).getCodeName();
        }
        new AlertDialog.Builder(activity).setTitle(label)
                .setSingleChoiceItems(names, selectedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    YearBean.DataBean year = years.get(which);
                    // Without a listener, a tap only closes the dialog.
                    if (listener != null) {
                        listener.onYeardata(year.getId(), year.getCodeName(), year.getCodeParent());
                    }
                }).show();
    }

    public interface OnYearListener {
        void onYeardata(String id, String text, String code);
    }
}
