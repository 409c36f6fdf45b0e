package androidx.databinding;

/**
 * The app's binding component. A Gradle build generates it with one getter per instance binding
 * adapter; every adapter the bindings call here is static, so it has no members.
 */
public interface DataBindingComponent {
}
