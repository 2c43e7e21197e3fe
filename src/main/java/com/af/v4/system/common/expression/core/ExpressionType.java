package com.af.v4.system.common.expression.core;

/**
 * Each constant tags one kind of expression node. Reordering or inserting constants changes
 * ordinal() values and values() order, so anything keyed on those shifts with them.
 */
public enum ExpressionType {

    // ==== 二元运算 ====
    GreaterThan,
    GreaterThanOrEqual,
    LessThan,
    LessThanOrEqual,
    Equal,
    NotEqual,
    Add,
    Subtract,
    Multiply,
    Divide,
    Modulo,
    Concat,

    // ==== 逻辑运算 ====
    Not,
    And,
    Or,

    // ==== 常量、构造 ====
    Constant,
    Identy,      // 如 user, age
    Property,    // 如 user.age
    Json,        // JSON { ... }
    Array,       // JSON 数组 [a, b]
    Attr,        // JSON 属性对 a: b
    ArrayIndex,  // obj[index] 形式

    // ==== 执行指令 ====
    Call,
    For,         // for 表达式，用于根据语句执行
    Comma,        // 分隔多条表达式
    Assign,      // 变量赋值
    Condition,   // 条件对，有 if  elif  else



    // ==== 函数构建 ====
    Param,       // 函数的参数类型


    // ==== 异常处理 ====
    Try,         // 用于异常处理的 try 块
    Catch,       // 用于异常捕获的 catch 块

    Return,      // 用于直接返回值
    Throw,       // 抛出异常
    Validate ,    // 验证器


    Break ,
    Continue,


}
