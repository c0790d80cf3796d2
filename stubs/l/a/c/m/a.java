// Adapter: short name for org.koin.core.qualifier.Qualifier (type only)
package l.a.c.m;

import org.koin.core.qualifier.Qualifier;

public interface a extends Qualifier {
}
