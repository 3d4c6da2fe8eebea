package soldalix

/**
 * Base of the per-card state an operation style keeps (see ICardView.obtainStylePositionState);
 * subclasses need a public no-argument constructor.
 */
abstract class BaseStylePositionState
