/*
 * FileProvider subclass that adds nothing; all its behaviour is inherited.
 */
package com.callarex.ad;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
