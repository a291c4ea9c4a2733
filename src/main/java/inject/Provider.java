package inject;

/**
 * The provider type the screens' injectors and the subcomponent's injector-factory providers are
 * declared with: a javax.inject.Provider, so the graph's scoped providers and the view-model map
 * take it as it is.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
