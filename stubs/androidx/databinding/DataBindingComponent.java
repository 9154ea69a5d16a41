package androidx.databinding;

/**
 * Stand-in for the androidx.databinding runtime (not served): the binding adapters' component.
 */
public interface DataBindingComponent {
}
