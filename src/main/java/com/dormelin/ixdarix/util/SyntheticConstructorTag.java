package com.dormelin.ixdarix.util;

/**
 * <p>使用该类抑制静态常量中匿名内部类存在的Synthetic构造函数。 </p>
 * <p>在业务中，我们通常使用静态常量匿名内部类实现回调。如下：</p>
 * <code>
 * private static final Callback callback = new Callback(){
 *    //...
 * };
 * </code>
 * <p>对于代码中以及生成的class中我们已经明确知道匿名类Callback持有的为静态常量，因此编译时生成的默认类无参构造函数是无用的，
 * 但编译器无法总是通过静态代码分析来优化（省略）该类的默认构造函数。 如果我们不考虑这个问题，当访问匿名内部类Callback时
 * 会使得拥有该Callback的类也因此包含类Callback内部类生成类型Synthetic，
 * 该类型带来的影响主要为访问这个内部类时由class访问权限规则生成多个访问函数。为了消除这种影响以及减少内存占用，
 * 我们应当尽量移除该构造函数。比较有效的方式是通过构造函数带有SyntheticConstructorTag参数，
 * 这样相当于我们在内部类中定义了另一个构造函数，编译器认为其他构造函数已经满足了构造条件，不再生成默认的无参构造函数。</p>
 * <code>
 * private static final Callback callback = new Callback(null){
 *    //...
 * };
 * </code>
 */
public abstract class SyntheticConstructorTag {
}
