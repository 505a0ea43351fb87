package es.elvano.app.ui.utils;

import androidx.core.content.FileProvider;

/**
 * Declares no members; all of its behaviour comes from FileProvider.
 */
public final class GenericFileProvider extends FileProvider {
}
