package selfie.app.core.utils;

import selfie.editor.app.util.AdsManager;

/**
 * The ad manager under the name that the intro and the editor use.
 */
public class AdManager extends AdsManager {
}
