package transition;

/**
 * The animation a ResourceTarget is handed with its resource; the store's targets draw without one.
 */
public interface Transition {
}
