package androidx.databinding;

/**
 * The data binding compiler writes this interface with one getter per class that holds instance
 * binding adapters. This app's adapters (utils.BindingAdapters) are all static, so it has none.
 */
public interface DataBindingComponent {
}
