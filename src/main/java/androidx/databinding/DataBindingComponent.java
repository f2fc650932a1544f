package androidx.databinding;

/**
 * The binding component interface that the data-binding compiler would generate; this app binds
 * no adapters, so it is empty.
 */
public interface DataBindingComponent {
}
