package androidx.databinding;

/**
 * The data binding compiler of an Android build writes this interface for the app; it stands here
 * in its generated form. The tree's bindings declare no instance binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
