package es.elvano.app.ui.utils;

import app.content.PermissionHost;

/**
 * Declares no members; all of its behaviour comes from PermissionHost.
 */
public final class GenericFileProvider extends PermissionHost {
}
