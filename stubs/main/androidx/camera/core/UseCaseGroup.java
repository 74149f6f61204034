package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for CameraX's UseCaseGroup (CameraX is not served here): only the members the app calls. */
public final class UseCaseGroup {
    private final List<UseCase> useCases;

    UseCaseGroup(List<UseCase> useCases) {
        this.useCases = useCases;
    }

    public List<UseCase> getUseCases() {
        return useCases;
    }

    public static final class Builder {
        private final List<UseCase> useCases = new ArrayList<>();

        public Builder addUseCase(UseCase useCase) {
            useCases.add(useCase);
            return this;
        }

        public UseCaseGroup build() {
            // An empty group is built here, unlike CameraX, whose build throws
            // IllegalArgumentException when no use case was added.
            return new UseCaseGroup(new ArrayList<>(useCases));
        }
    }
}
