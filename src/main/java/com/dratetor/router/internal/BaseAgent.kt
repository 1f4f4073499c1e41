package com.dratetor.router.internal

/**
 * An agent runs one group of calls through the flows of its package, reaching the consumers
 * through [agentContext].
 */
open class BaseAgent(val agentContext: AgentContext)
