// Stand-in for the support library's activity base, which no registry here serves: the
// framework's own action bar does the work.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class d extends Activity {
    /** Makes the toolbar this screen's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar's wrapper. */
    public Bar g() {
        return new Bar(getActionBar());
    }

    public static class Bar {
        private final ActionBar actionBar;

        Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Turns the up arrow on or off. */
        public void a(boolean showUp) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
        }
    }
}
