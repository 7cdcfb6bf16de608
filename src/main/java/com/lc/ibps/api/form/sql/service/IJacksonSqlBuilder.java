package com.lc.ibps.api.form.sql.service;

import com.lc.ibps.api.form.sql.model.DataSet;
import com.lc.ibps.api.form.sql.model.SqlEntity;

import java.util.Map;

/**
 * Builds the SQL for a dataset view. The void methods return nothing, so their output can come
 * back only through sqlEntity or the maps passed in. The String overloads of buildCountSql and
 * getSqlQueryResult return their SQL instead. params carries plain values, likeParams maps each
 * key to its own map for fuzzy matching, and replaceMap holds custom replacements.
 */
public interface IJacksonSqlBuilder {

    /**
     * 构建数据集view的SQL
     *
     * @param sqlEntity
     * @param params     sql参数
     * @param likeParams 模糊查询的参数
     */
    void build(SqlEntity sqlEntity, Map<String,Object> params,Map<String,Map<String , Object>> likeParams);

    /**
     * 查询数据数据集view的SQL(详细数据、如果存在分页，则结合分页)：（不包含count(1))
     *
     * @param sqlEntity
     * @param params     sql参数
     * @param likeParams 模糊查询的参数
     */
    void buildDataSql(SqlEntity sqlEntity, Map<String,Object> params,Map<String,Map<String , Object>> likeParams);

    /**
     * 查询数据集view的SQL:
     *
     * @param sqlEntity
     * @param params     sql参数
     * @param likeParams 模糊查询的参数
     */
    void buildOriginSql(SqlEntity sqlEntity, Map<String,Object> params,Map<String,Map<String , Object>> likeParams);


    /**
     * 查询数据集view的SQL:
     * @param sqlEntity
     * @param params     sql参数
     * @param likeParams 模糊查询的参数
     * @param replaceMap 自定义需要替换的
     */
    void buildOriginSql(SqlEntity sqlEntity, Map<String,Object> params,Map<String,Map<String , Object>> likeParams, Map<String, Object> replaceMap);

    /**
     * 查询数据集view的SQL:
     * 自定义替换参数
     * @param sqlEntity
     * @param params     sql参数
     * @param likeParams 模糊查询的参数
     * @param replaceMap 自定义需要替换的
     */
    void buildOriginSqlForGetPk(SqlEntity sqlEntity, Map<String,Object> params,Map<String,Map<String , Object>> likeParams, Map<String, Object> replaceMap);


    /**
     * 查询数据集view行数的SQL:
     *
     * @param sqlEntity
     * @param params     sql参数
     * @param likeParams 模糊查询的参数
     */
    void buildCountSql(SqlEntity sqlEntity, Map<String,Object> params,Map<String,Map<String , Object>> likeParams);

    /**
     * 查询dataset表的行的SQL
     * @param sqlEntity
     * @param params
     * @param likeParams
     * @param replaceMap
     */
    void buildCountSql(SqlEntity sqlEntity, Map<String,Object> params,Map<String,Map<String , Object>> likeParams, Map<String, Object> replaceMap);

    /**
     * 查询dataset表的行的SQL
     * @param sql
     * @param dataSet
     * @return
     */
    String buildCountSql(String sql, DataSet dataSet);

    /**
     * 查询数据库中返回实际sql结果
     * @param sql       原始sql
     * @param params    自定义条件sql参数
     * @param likeParam 逻辑条件sql参数
     * @param replaceMap 自定义需要替换的
     * @return
     */
    String getSqlQueryResult(String sql, Map<String, Object> params, Map<String,Map<String , Object>> likeParam, Map<String, Object> replaceMap);
}
