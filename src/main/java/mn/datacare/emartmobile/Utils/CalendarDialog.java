/*
 * Shows a month calendar in a title-less dialog, optionally with a day already selected, and
 * returns the picked date as a yyyy-MM-dd string before dismissing itself. The initial day arrives
 * through the arguments set in newInstance. When a target fragment is set, the picked date goes to
 * that fragment's onActivityResult under the DATE extra. Otherwise it goes to the host activity
 * through the ReturnListener that onAttach captured.
 */
package mn.datacare.emartmobile.Utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.imanoweb.calendarview.CalendarListener;
import com.imanoweb.calendarview.CustomCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mn.datacare.emartmobile.R;

public class CalendarDialog extends DialogFragment {

    CustomCalendarView calendarView;

    private ReturnListener retValue;
    View rootView;

    public static CalendarDialog newInstance(String day) {
        CalendarDialog f = new CalendarDialog();
        // Supply the preselected day as an argument.
        Bundle args = new Bundle();

        args.putString("DAY", day);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_calendar, container, false);
        // requestWindowFeature only works before the dialog's content is set, and DialogFragment
        // sets that content after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        calendarView = (CustomCalendarView)rootView. findViewById(R.id.calMain);
        // Calendar weeks start on Monday.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        CalendarListener calendardialogListener = new CalendarListener() {

            @Override
            public void onDateSelected(Date date) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // A target fragment set with setTargetFragment takes precedence over the host
                // activity's listener.
                if (getTargetFragment() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DATE", df.format(date));
                    Intent i = new Intent().putExtras(bundle);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
                } else {
                    retValue.returnData(df.format(date));
                }

                dismiss();
            }

            @Override
            public void onMonthChanged(Date date) {
            }
        };

        calendarView.setCalendarListener(calendardialogListener);
        // The preselected day must follow the same yyyy-MM-dd pattern. A null or empty value skips
        // marking, and an unparseable value is only logged, leaving no day marked.
        String selectedday = getArguments().getString("DAY");
        if (!TextUtils.isEmpty(selectedday)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date d = df.parse(selectedday);
                calendarView.markDayAsSelectedDay(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // When the host activity does not implement ReturnListener, the cast failure is
            // swallowed and retValue stays null.
            retValue = (ReturnListener) activity;

        } catch (ClassCastException cast) {
            // Host activity does not implement ReturnListener
        }
    }

    public interface ReturnListener {

        /**
         * Receives the picked date formatted as yyyy-MM-dd.
         */
        void returnData(String date);
    }
}
