/*
 * Stores the Spring ApplicationContext in a static field when Spring hands it over. Static code
 * can then look up a task bean by name and run one of its methods by reflection.
 * springInvokeMethod needs setApplicationContext to have run first; until then the field is null
 * and the lookup fails.
 */
package scheduledtasks.hander;

import java.lang.reflect.Method;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Calls a task method on a bean found by its name in the Spring context.
 */
@Component
public class SpringAwareHander implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        SpringAwareHander.applicationContext = applicationContext;
    }

    /**
     * Invokes the bean's public method of that name that takes as many arguments as given; null
     * means none.
     */
    public static Object springInvokeMethod(String beanName, String methodName, Object[] args) throws Exception {
        Object bean = applicationContext.getBean(beanName);
        // The number of arguments is the only signature check, so overloads are told apart by
        // argument count alone.
        int count = null == args ? 0 : args.length;
        // getMethods lists public methods only, inherited ones included. Its order is not fixed,
        // so when two methods share a name and a count, either may be chosen.
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterCount() == count) {
                // An exception thrown by the task itself comes back wrapped in an
                // InvocationTargetException.
                return m.invoke(bean, args);
            }
        }
        throw new NoSuchMethodException(beanName + "." + methodName);
    }
}
