/*
 * Declares a FileProvider subclass that adds nothing to the androidx base class.
 */
package cn.com.jalmevan.xiaocan;

import androidx.core.content.FileProvider;

public class UdeskFileProvider extends FileProvider {
}
