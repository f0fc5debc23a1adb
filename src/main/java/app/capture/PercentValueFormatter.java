package app.capture;

import com.example.myapplication.ThirdFragment;

import java.text.DecimalFormat;

public class PercentValueFormatter implements c.c.a.a.e.c_2 {

    public DecimalFormat formatter;

    public PercentValueFormatter(ThirdFragment thirdFragment) {
        formatter = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String a(float value, c.c.a.a.d.e_2 entry, int dataSetIndex, c.c.a.a.j.f_2 viewPortHandler) {
        // Zero and negative values give an empty label. In an English locale, 12.34f gives "12.3%"
        // and 1234.5f gives "1,234.5%".
        if (value > 0.0f) {
            return formatter.format(value) + "%";
        } else {
            return "";
        }
    }
}
