package com.dratetor.router.pool;

import com.dratetor.router.component.BaseComponent;
import com.dratetor.router.component.ChannelServiceComponent;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.utils.PriorityList;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of every component, highest priority first. A component is found by one of its
 * protocols (canonical class or interface names, or their simple names) or by one of its titles;
 * a title may hold several comma-separated names.
 */
public class ComponentPool {

    public static final ComponentPool instance = new ComponentPool();

    public static ComponentPool getInstance() {
        return instance;
    }

    private final PriorityList<BaseComponent<?>> components = new PriorityList<>(0);

    private ComponentPool() {
    }

    public synchronized void addComponent(BaseComponent<?> component, int priority) {
        components.addItem(component, priority);
    }

    public synchronized boolean containsTitle(String title) {
        return getComponentByTitle(title) != null;
    }

    /**
     * The registered object: the wrapped obj of a wrapper, else the component itself; null when
     * none has the protocol.
     */
    public synchronized Object getComponent(String name) {
        for (BaseComponent<?> component : components) {
            for (String protocol : component.getProtocols()) {
                if (protocol.equals(name) || protocol.endsWith("." + name)) {
                    return component.getObj() != null ? component.getObj() : component;
                }
            }
        }
        return null;
    }

    public synchronized BaseComponent<?> getComponentByTitle(String title) {
        for (BaseComponent<?> component : components) {
            for (String titles : component.getTitles()) {
                for (String t : titles.split(",")) {
                    if (t.equals(title)) {
                        return component;
                    }
                }
            }
        }
        return null;
    }

    public synchronized List<BaseComponent<?>> getAllComponents() {
        return new ArrayList<>(components);
    }

    public synchronized List<ServiceComponent> getServiceComponents() {
        List<ServiceComponent> list = new ArrayList<>();
        for (BaseComponent<?> component : components) {
            if (component instanceof ServiceComponent) {
                list.add((ServiceComponent) component);
            }
        }
        return list;
    }

    public synchronized ChannelServiceComponent getChannelComponent() {
        for (BaseComponent<?> component : components) {
            if (component instanceof ChannelServiceComponent) {
                return (ChannelServiceComponent) component;
            }
        }
        return null;
    }
}
