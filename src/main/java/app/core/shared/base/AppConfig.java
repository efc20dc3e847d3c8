/*
 * Carries no state or behavior; constructing it has no effect.
 */
package app.core.shared.base;

/**
 * Created once in MyApp.onCreate; the argument is unused.
 */
public class AppConfig {

    public AppConfig(Object unused) {
    }
}
