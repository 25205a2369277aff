package androidx.databinding;

/** What the data-binding compiler would generate: this app declares no binding-adapter instances. */
public interface DataBindingComponent {
}
