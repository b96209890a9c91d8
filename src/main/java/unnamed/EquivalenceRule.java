package unnamed;

/**
 * 等价规则
 * 判断两个类型描述之间是否等价。
 */
public interface EquivalenceRule {

    public interface Comparator2 {
        public boolean compare(TypeRef first, TypeRef second);
    }

    /**
     * Resolved once when the interface is initialized; createDefault returns the shared
     * EquivalenceRules.DEFAULTS rule each time.
     */
    EquivalenceRuleSet DEFAULT = EquivalenceRule.createDefault();

    static EquivalenceRuleSet createDefault() {
        return EquivalenceRules.DEFAULTS.RULE;
    }

    /**
     * 查询两个 [TypeDescriptor] 之间的相等关系
     *
     * @param first 类型描述1
     * @param second 类型描述2
     *
     * @return true... 等价/false... 不等价
     */
    boolean areEquivalent(TypeDescriptor first, TypeDescriptor second);
}
