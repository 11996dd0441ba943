package cn.com.jalmevan.xiaocan;

/**
 * Holds permission name constants for package cn.com.jalmevan.xiaocan.
 */
public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        /**
         * Custom permission string. It must stay identical wherever the permission is declared or
         * requested.
         */
        public static final String MIPUSH_RECEIVE = "cn.com.jalmevan.xiaocan.permission.MIPUSH_RECEIVE";

        public permission() {
        }
    }
}
