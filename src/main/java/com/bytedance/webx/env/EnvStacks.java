/*
 * Per-thread stacks that carry creation scope through nested container creation. extensionStacks
 * holds the ExtensionMarker arrays pushed by createContainerWithExtensions. scopeStacks records
 * one level for each delegate-driven create. Every push or enter must be paired with a pop or
 * exit, as AndroidEnv does in finally blocks.
 */
package com.bytedance.webx.env;

import com.bytedance.webx.ExtensionMarker;

import java.util.Stack;

/**
 * @hide
 */
public class EnvStacks {

    /**
     * Extension层级栈
     * App -> AndroidEnv.createContainerWithExtensions
     *     -> AndroidEnv.createContainer
     */
    public static final ThreadLocal<ExtensionArrayStack> extensionStacks = new ThreadLocal<ExtensionArrayStack>() {
        private ExtensionArrayStack stack = new ExtensionArrayStack();

        @Override
        protected ExtensionArrayStack initialValue() {
            // Each thread gets its own fresh stack on its first get().
            return new ExtensionArrayStack();
        }

        protected ExtensionArrayStack getStack() {
            return this.stack;
        }
    };

    /**
     * Creator层级的环境栈 只有定义为Delegate的Creator生效
     * 如AndroidEnv.newContainer内置AndroidEnvDelegate
     */
    public static final ThreadLocal<ScopeStack> scopeStacks = new ThreadLocal<ScopeStack>() {
        private ScopeStack stack = new ScopeStack();

        @Override
        protected ScopeStack initialValue() {
            return new ScopeStack();
        }

        protected ScopeStack getStack() {
            return this.stack;
        }
    };

    public static class ExtensionArrayStack {
        private Stack<ExtensionMarker[]> arrays = new Stack<>();

        public void push(ExtensionMarker[] extensions) {
            this.arrays.push(extensions);
        }

        public void pop() {
            this.arrays.pop();
        }

        public ExtensionMarker[] peek() {
            // An empty stack yields null instead of an EmptyStackException, so callers can test
            // for having no custom extensions.
            return this.arrays.empty() ? null : this.arrays.peek();
        }
    }

    public static class ScopeStack {
        private Stack scopes = new Stack();

        public void enter() {
            // Only depth is tracked; the entries are null placeholders.
            this.scopes.push(null);
        }

        public void exit() {
            // Throws EmptyStackException when no matching enter came first.
            this.scopes.pop();
        }
    }

}
