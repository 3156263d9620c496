// Stand-in for android.arch.lifecycle.ViewModel (lifecycle viewmodel is not served).
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
