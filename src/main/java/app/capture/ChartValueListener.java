package app.capture;

import com.example.myapplication.ThirdFragment;

/**
 * Keeps a reference to the fragment for the life of this listener.
 */
public class ChartValueListener implements c.c.a.a.h.c_2 {

    public final ThirdFragment thirdFragment;

    public ChartValueListener(ThirdFragment thirdFragment) {

        this.thirdFragment = thirdFragment;
    }

}
