package app.util.collections;

import app.util.sequences.BaseCollection;

/**
 * Declares no members of its own, so all behaviour comes from BaseCollection.
 */
public abstract class AbstractCollectionBase extends BaseCollection {
}
