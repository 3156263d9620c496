// Stand-in for android.viewbinding.ViewBinding (the viewbinding artifact is not served):
// the interface that data binding's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
