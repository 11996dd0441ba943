package cn.com.jalmevan.env;

/**
 * 本地保存用的文件名
 */
public interface IFileName {
}
