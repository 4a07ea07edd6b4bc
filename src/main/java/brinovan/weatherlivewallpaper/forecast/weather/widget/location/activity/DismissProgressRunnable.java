/*
 * Runnable that, when run, closes the dialog inside the given MainActivity's progressDialog, whose
 * reference it keeps.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

class DismissProgressRunnable implements Runnable {
   final MainActivity activity;

    DismissProgressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dialog.dismiss();
    }
}
