package com.ixnevo.earbuds.data.source;

// 数据库
public interface LocalDataSource {
}
