/*
 * Binds each saved Employee to a row showing its date, download and upload, with a delete button.
 * The button removes the row from the database and then from the adapter, which refreshes the
 * list.
 */
package adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garlenor.infosoft.internetspeed4gfast.R;

import java.util.List;

import util.Employee;

/**
 * Rows of saved speed tests; a row's delete removes it from the "employees" table and the list.
 */
public class EmployeeAdapter extends ArrayAdapter<Employee> {

    private final int layoutRes;
    private final SQLiteDatabase database;

    public EmployeeAdapter(Context context, int layoutRes, List<Employee> employees, SQLiteDatabase database) {
        super(context, layoutRes, employees);
        this.layoutRes = layoutRes;
        this.database = database;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        Employee employee = getItem(position);
        ((TextView) view.findViewById(R.id.textViewDate)).setText(employee.getDate());
        ((TextView) view.findViewById(R.id.textViewDownload)).setText(employee.getDownload());
        ((TextView) view.findViewById(R.id.textViewUpload)).setText(employee.getUpload());
        // A new listener is set on every bind, so a recycled row deletes the item it shows now,
        // not the one it showed before.
        view.findViewById(R.id.buttonDelete).setOnClickListener(v -> {
            // The id is passed as a bound argument; if execSQL throws, remove is never reached and
            // the row stays.
            database.execSQL("DELETE FROM employees WHERE id = ?", new Object[]{employee.getId()});
            remove(employee);
        });
        return view;
    }
}
